/*
 * Pages through a product's documents in a dialog, keeping the page index here while the presenter
 * from the PRODUCTS Koin scope holds the documents and decides when to advance, warn or close. On
 * view creation the fragment attaches itself, then hands the presenter the documents from its
 * arguments. The presenter answers with showDocuments to open the first page. Going back from the
 * first page, or cancelling the dialog, reports backPress to the presenter.
 */
package com.lorrerel.view.main.products.catalogue.document.list

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lorrerel.profinanceapi.records.ProductDocument
import com.lorrerel.utradedelta.R
import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/** A product's documents, one page each; Next and Done wait until the page's form is filled in. */
class ProductDocumentsFragment : AppCompatDialogFragment(), ProductDocumentsView {
    private val presenter: ProductDocumentsPresenter by lazy {
        getKoin().getOrCreateScope("PRODUCTS", named("PRODUCTS")).get<ProductDocumentsPresenter>()
    }
    @Suppress("UNCHECKED_CAST")
    private val documents get() = (requireArguments().getSerializable("documents") as Array<ProductDocument>).toList()
    /**
     * Current page index; it is not saved with the instance state.
     */
    private var position = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_product_documents, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnLeft)!!.setOnClickListener {
            // On the first page, back leaves the dialog; dismiss does not trigger onCancel, so
            // backPress runs once.
            if (position > 0) {
                showPage(position - 1)
            } else {
                presenter.backPress()
                dismiss()
            }
        }
        // Next and Done only report the press; the presenter decides whether to advance, close or
        // warn.
        view.findViewById<View>(R.id.btnRight)!!.setOnClickListener { presenter.pressRight() }
        view.findViewById<View>(R.id.btnDone)!!.setOnClickListener { presenter.pressDone() }
        // Attached before replaceDocuments so the presenter can call showDocuments back at once.
        presenter.attachView(this)
        presenter.replaceDocuments(documents)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        presenter.backPress()
    }

    private fun showPage(page: Int) {
        position = page
        // Measured against the presenter's documents; e.g. with 3 documents page 2 is last, so
        // Next hides and Done shows, and a single document shows Done on page 0.
        val last = page == presenter.documents.size - 1
        view?.findViewById<View>(R.id.btnRight)?.isVisible = !last
        view?.findViewById<View>(R.id.btnDone)?.isVisible = last
        // The content page receives only its index.
        childFragmentManager.beginTransaction()
            .replace(R.id.documentContainer, ProductDocumentContentFragment.companion.newInstance(page)).commit()
    }

    override fun showDocuments() = showPage(0)

    override fun showNextDocument() = showPage(position + 1)

    override fun setDocumentReady(ready: Boolean) {
        // Dimming only; the buttons stay clickable and still report presses.
        view?.findViewById<View>(R.id.btnRight)?.alpha = if (ready) 1f else 0.5f
        view?.findViewById<View>(R.id.btnDone)?.alpha = if (ready) 1f else 0.5f
    }

    override fun showDocumentNotReady() =
        Toast.makeText(requireContext(), R.string.product_document_not_ready, Toast.LENGTH_SHORT).show()

    override fun closeDocuments() = dismiss()

    override fun getCurrentContext(): Context = requireContext()

    override fun getCurrentActivity(): FragmentActivity = requireActivity()

    override fun setTitle(title: Int) {
        view?.findViewById<TextView>(R.id.txtTitle)?.setText(title)
    }

    override fun setTitle(title: String) {
        view?.findViewById<TextView>(R.id.txtTitle)?.text = title
    }

    companion object {
        @JvmField
        val companion = this

        /**
         * Stored under the same key that the documents getter reads with getSerializable.
         */
        fun newInstance(documents: Array<ProductDocument>) = ProductDocumentsFragment().apply { arguments = bundleOf("documents" to documents) }
    }
}
