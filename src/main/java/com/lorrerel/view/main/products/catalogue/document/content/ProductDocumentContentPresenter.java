/*
 * Decides whether a product document's HTML form is fully filled in and keeps the shared document
 * list in step with user edits. showDocument records the position, clears the readiness flag in
 * ProductDocumentsPresenter, and pushes the title and content of the document at that position to
 * the view. Each later checkInputs call unescapes the HTML it receives and stores it back into
 * that same list slot. It then sets readiness from checkHtml, so checkInputs does nothing until
 * showDocument has run at least once.
 */
package com.lorrerel.view.main.products.catalogue.document.content;

import com.lorrerel.profinanceapi.records.ProductDocument;
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsPresenter;
import com.lorrerel.view.mvp.BaseMvpPresenterImpl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.apache.commons.text.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class ProductDocumentContentPresenter
    extends BaseMvpPresenterImpl<ProductDocumentContentView> {

    private Integer documentPosition;
    private final ProductDocumentsPresenter productDocumentsPresenter;

    public ProductDocumentContentPresenter(ProductDocumentsPresenter productDocumentsPresenter) {
        this.productDocumentsPresenter = productDocumentsPresenter;
    }

    /**
     * Parses the HTML with Jsoup and fails fast on the first unfilled control, checking in this
     * order: every checkbox, then every text input, then every radio group.
     */
    private boolean checkHtml(String html) {
        Document elDoc = Jsoup.parse(html);

        Element element;
        Map<String, String> radioNames = new LinkedHashMap<>();

        //first check checkboxes
        for (Iterator iterator = elDoc.select("input[type=" + Companion.INPUT_TYPE_CHECKBOX + "]").iterator();
             iterator.hasNext(); ) {
            element = (Element) iterator.next();
            // A checkbox counts as ticked only when its checked attribute has exactly the value
            // "checked".
            if (!element.attr("checked").equals("checked")) return false;
        }
        //then check text inputs
        for (Iterator iterator = elDoc.select("input[type=" + Companion.INPUT_TYPE_TEXT  + "]").iterator();
             iterator.hasNext(); ) {
            element = (Element) iterator.next();
            // A text input passes if its value attribute is non-empty, so a single space is
            // accepted.
            if (element.attr("value").isEmpty()) return false;
        }
        //then check radio groups
        for (Iterator iterator = elDoc.select("input[type=" + Companion.INPUT_TYPE_RADIO + "]").iterator();
             iterator.hasNext(); ) {
            element = (Element) iterator.next();
            // The stored value for a group name keeps being replaced while it is empty and stays
            // fixed once it is non-empty. For group "a" with radios checked="" and then
            // checked="checked", the map goes "" then "checked", so the group passes.
            if (radioNames.get(element.attr("name")) == null || radioNames.get(element.attr("name")).isEmpty()) {
                radioNames.put(element.attr("name"), element.attr("checked"));
            }
        }

        //every radio group needs a checked option
        for (String value : radioNames.values()) {
            if (!value.equals("checked")) {
                return false;
            }
        }

        return true;
    }

    public final void showDocument(int position) {
        this.documentPosition = position;
        this.productDocumentsPresenter.setDocumentReady(false);

        // getOrNull yields null for a position outside the list, in which case the view is left
        // unchanged.
        ProductDocument productDocument = CollectionsKt.getOrNull(this.productDocumentsPresenter.getDocuments(), position);
        if (productDocument != null) {
            ProductDocumentContentView view = getView();
            if (view != null) view.setDocumentTitle(productDocument.getName());

            ProductDocumentContentView view2 = getView();
            if (view2 != null) view2.setDocumentContent(productDocument.getContent());
        }
    }

    public final void checkInputs(String html) {
        String plainString;

        Integer num = this.documentPosition;
        if (num != null) {
            int position = num;

            // unescapeJava turns sequences such as \" and \n back into real characters before the
            // HTML is stored and parsed; it returns null only for null input.
            if ((plainString = StringEscapeUtils.unescapeJava(html)) != null) {
                this.productDocumentsPresenter.updateDocument(position, plainString);
                this.productDocumentsPresenter.setDocumentReady(checkHtml(plainString));
            }
        }
    }

    public final static class Companion {
        private final static String INPUT_TYPE_CHECKBOX = "checkbox";
        private final static String INPUT_TYPE_TEXT = "text";
        private final static String INPUT_TYPE_RADIO = "radio";
    }


}
