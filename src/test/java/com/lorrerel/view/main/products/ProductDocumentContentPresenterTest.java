/*
 * Checks the rule that decides when a product document's form counts as filled in. The helper
 * gives a documents presenter one document, passes the form markup to a content presenter through
 * checkInputs, then attaches a proxy view and presses right, recording whether showNextDocument
 * was called. The test reads that call as "ready". It expects it when every checkbox is checked,
 * every text input holds a value and each radio group has a choice, and also when the form has no
 * inputs.
 */
package com.lorrerel.view.main.products;

import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentPresenter;
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsPresenter;
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProductDocumentContentPresenterTest {
    private static final String CHECKED_BOX = "<input type=\"checkbox\" name=\"a\" checked=\"checked\">";
    private static final String FILLED_TEXT = "<input type=\"text\" name=\"n\" value=\"Demo\">";
    private static final String ANSWERED_GROUP = "<input type=\"radio\" name=\"g\" value=\"1\"><input type=\"radio\" name=\"g\" value=\"2\" checked=\"checked\">";

    /** Whether the document's page lets Next go on once the form holds this markup. */
    private static boolean ready(String html) {
        ProductDocumentsPresenter documents = new ProductDocumentsPresenter(null);
        documents.replaceDocuments(Collections.singletonList(new ProductDocument(1, "Agreement", "")));
        ProductDocumentContentPresenter content = new ProductDocumentContentPresenter(documents);
        content.showDocument(0);
        content.checkInputs("<html><body>" + html + "</body></html>");
        // A one-element array lets the lambda record the call, since a local variable captured by
        // a lambda must be effectively final.
        boolean[] next = new boolean[1];
        // The view is a dynamic proxy that answers every call with null and only notes
        // showNextDocument, so no Android view is needed.
        documents.attachView((ProductDocumentsView) Proxy.newProxyInstance(
                ProductDocumentsView.class.getClassLoader(), new Class[]{ProductDocumentsView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showNextDocument")) {
                        next[0] = true;
                    }
                    return null;
                }));
        // The view is attached only after checkInputs, so pressRight acts on the state that the
        // markup left.
        documents.pressRight();
        return next[0];
    }

    @Test
    public void aFormIsReadyOnlyWhenEveryCheckboxTextInputAndRadioGroupIsAnswered() {
        assertTrue(ready(CHECKED_BOX + FILLED_TEXT + ANSWERED_GROUP));
        assertTrue("no inputs", ready("<p>Terms</p>"));
        // Removing checked="checked" leaves the box unchecked while the text and radio inputs stay
        // answered, so only that one input keeps the form from being ready.
        assertFalse("unchecked box", ready(CHECKED_BOX.replace(" checked=\"checked\"", "") + FILLED_TEXT + ANSWERED_GROUP));
        assertFalse("empty text", ready(CHECKED_BOX + FILLED_TEXT.replace("Demo", "") + ANSWERED_GROUP));
        assertFalse("unanswered group", ready(CHECKED_BOX + FILLED_TEXT + ANSWERED_GROUP.replace(" checked=\"checked\"", "")));
        // The added group "h" is a copy of the answered group with its check removed, so one
        // answered group cannot make up for another that has no choice.
        assertFalse("second group unanswered", ready(CHECKED_BOX + FILLED_TEXT + ANSWERED_GROUP + ANSWERED_GROUP.replace("\"g\"", "\"h\"").replace(" checked=\"checked\"", "")));
    }
}
