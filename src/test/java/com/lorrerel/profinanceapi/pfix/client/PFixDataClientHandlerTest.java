package com.lorrerel.profinanceapi.pfix.client;

import com.lorrerel.profinanceapi.messagefactory.Message;
import com.lorrerel.profinanceapi.messagefactory.MessageFactory;
import com.lorrerel.profinanceapi.pfix.messages.PFixSoapResponseImpl;
import com.lorrerel.profinanceapi.pfix.messages.PFixVerificationMessage;
import com.lorrerel.stubs.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

/** Throw-away connections to the stand-in, as the app's recovery and verification requests open them. */
public class PFixDataClientHandlerTest {
    private final BlockingQueue<Message> replies = new LinkedBlockingQueue<>();
    private StandInServer server;
    private PFixDataClientHandler handler;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer("stubs/stand-in.txt", 0);
        handler = new PFixDataClientHandler(-1, (message, from) -> replies.add(message), null);
    }

    @After
    public void tearDown() throws Exception {
        handler.disconnect();
        server.close();
    }

    private Message reply(int code) throws InterruptedException {
        Message message = replies.poll(5, TimeUnit.SECONDS);
        while (message != null && message.getCode() != code) {
            message = replies.poll(5, TimeUnit.SECONDS);
        }
        assertNotNull("no reply " + code, message);
        return message;
    }

    @Test
    public void recoveryKeyFromTheServerSetsTheNewPassword() throws Exception {
        handler.connect(server.getAddress(), true, "RecoveryPasswordRequest", true);
        assertTrue(handler.isInitialized());
        handler.send(MessageFactory.Companion.createRecoverPasswordMessage(1, "demo", "nobody@example.com"));
        assertTrue(((PFixSoapResponseImpl) reply(402)).responseText().contains("error"));
        handler.send(MessageFactory.Companion.createRecoverPasswordMessage(2, "demo", "demo@example.com"));
        assertFalse(((PFixSoapResponseImpl) reply(402)).responseText().contains("error"));
        String key = server.outbox.get(0).substring("demo: ".length());
        handler.send(MessageFactory.Companion.createRecoveryPasswordRequest(3, "demo", key + "0", "n3w"));
        assertTrue(((PFixSoapResponseImpl) reply(402)).responseText().contains("error"));
        handler.send(MessageFactory.Companion.createRecoveryPasswordRequest(4, "demo", key, "n3w"));
        assertEquals("<changeRecoveryPasswordReturn>The password was changed</changeRecoveryPasswordReturn>",
                ((PFixSoapResponseImpl) reply(402)).responseText());
    }

    @Test
    public void verificationAnswersKnownAndUnknownLogins() throws Exception {
        handler.connect(server.getAddress(), true, "ICupVerification", true);
        handler.send(MessageFactory.Companion.createVerificationMessage("trader"));
        assertNull(((PFixVerificationMessage) reply(444)).getErrorText());
        handler.send(MessageFactory.Companion.createVerificationMessage("nobody"));
        assertEquals("Unknown login", ((PFixVerificationMessage) reply(444)).getErrorText());
    }
}
