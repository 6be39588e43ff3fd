/*
 * Drives the products screen end to end under Robolectric. tab() clicks a tab button, runs the
 * main looper and returns the productsList, which each tab fills in turn. The first test
 * subscribes to a catalogue product by filling in its document form through the page's JavaScript
 * interface. It then unsubscribes from the active tab and reads both requests in the history tab.
 * The second test recreates the activity while the documents dialog is open and checks that the
 * dialog loads its page again. Results that arrive asynchronously are awaited with
 * Launcher.waitFor.
 */
package com.lorrerel.view.main.products;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.Launcher;
import com.lorrerel.R;
import com.lorrerel.view.main.MainScreenTestBase;
import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentFragment;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductsScreenTest extends MainScreenTestBase {
    private static final String PRODUCT = "FX real-time quotes";

    /** The products screen's tab of this button, with its list. */
    private RecyclerView tab(int button) {
        main.findViewById(button).performClick();
        // Idling the looper lets the tab switch finish before the list is looked up.
        ShadowLooper.idleMainLooper();
        // Every tab is read through the same view id, so callers fetch the list again after each
        // switch instead of reusing an earlier one.
        return main.findViewById(R.id.productsList);
    }

    @Test
    public void aCatalogueProductsDocumentsFilledInAndAcceptedMakeItActiveThenItIsUnsubscribedAndTheHistoryListsBoth() throws Exception {
        more(3);
        assertEquals("ProductsFragment", onTop());
        RecyclerView catalogue = tab(R.id.btnCatalogue);
        assertTrue(Launcher.waitFor(() -> catalogue.getChildCount() == 2));
        // Only the first two visible texts, the name and the price "0.00", are compared, so any
        // further texts on the row do not matter.
        assertEquals(Arrays.asList(PRODUCT, "0.00"), Launcher.visibleTexts(catalogue.getChildAt(0)).subList(0, 2));
        catalogue.getChildAt(0).findViewById(R.id.btnAction).performClick();
        assertTrue(Launcher.waitFor(() -> "ProductDocumentsFragment".equals(onTop())));

        Dialog documents = ShadowDialog.getLatestDialog();
        WebView page = documents.findViewById(R.id.webContent);
        ShadowWebView shownPage = Shadow.extract(page);
        // The document page is loaded as data with a base URL, so the test waits until the shadow
        // has recorded that data before using it.
        assertTrue(Launcher.waitFor(() -> shownPage.getLastLoadDataWithBaseURL() != null));
        documents.findViewById(R.id.btnDone).performClick();
        // Pressing Done before any input is answered must be refused with this toast, and the
        // dialog stays open.
        assertEquals("Fill in every field of the document first", ShadowToast.getTextOfLatestToast());
        // The page's script reports the whole form each time the user answers one of its inputs.
        String form = shownPage.getLastLoadDataWithBaseURL().data;
        ((ProductDocumentContentFragment.JSInterface) shownPage.getJavascriptInterface("AndroidFunction")).onChange(form.substring(form.indexOf("<html>"))
                .replace("name=\"agree\"", "name=\"agree\" checked=\"checked\"")
                .replace("name=\"fullName\"", "name=\"fullName\" value=\"Demo User\"")
                .replace("value=\"private\"", "value=\"private\" checked=\"checked\""));
        // With the agree box checked, a full name typed and the private option chosen, Done is
        // accepted and the dialog closes.
        documents.findViewById(R.id.btnDone).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!documents.isShowing());

        RecyclerView active = tab(R.id.btnActive);
        assertTrue(Launcher.waitFor(() -> active.getChildCount() == 1 && Launcher.visibleTexts(active).contains(PRODUCT)));
        active.getChildAt(0).findViewById(R.id.btnAction).performClick();
        ShadowLooper.idleMainLooper();
        // OK on the dialog opened by the active row's button confirms the unsubscribe, after which
        // the empty-list placeholder shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(Launcher.waitFor(() -> main.findViewById(R.id.placeHolder).isShown()));

        RecyclerView history = tab(R.id.btnRequests);
        // The later unsubscribe request is expected in row 0 and the earlier subscribe in row 1,
        // which also shows its status.
        assertTrue(Launcher.waitFor(() -> history.getChildCount() == 2));
        List<String> unsubscribe = Launcher.visibleTexts(history.getChildAt(0));
        List<String> subscribe = Launcher.visibleTexts(history.getChildAt(1));
        assertEquals(Arrays.asList(PRODUCT, "Unsubscribe"), unsubscribe.subList(0, 2));
        assertEquals(Arrays.asList(PRODUCT, "Subscribe", "Approved"), subscribe.subList(0, 3));
    }

    @Test
    public void theDocumentsDialogStillShowsTheProductsDocumentAfterTheScreenIsRecreated() throws Exception {
        more(3);
        RecyclerView catalogue = tab(R.id.btnCatalogue);
        assertTrue(Launcher.waitFor(() -> catalogue.getChildCount() == 2));
        catalogue.getChildAt(0).findViewById(R.id.btnAction).performClick();
        assertTrue(Launcher.waitFor(() -> "ProductDocumentsFragment".equals(onTop())));
        // recreate returns a new activity, so main is reassigned to it before the screen is
        // queried again.
        main = (FragmentActivity) Launcher.recreate(main);
        assertEquals("ProductDocumentsFragment", onTop());
        // The dialog is fetched again because the one from before recreation belonged to the old
        // activity.
        ShadowWebView shownPage = Shadow.extract(ShadowDialog.getLatestDialog().findViewById(R.id.webContent));
        assertTrue(Launcher.waitFor(() -> shownPage.getLastLoadDataWithBaseURL() != null));
    }
}
