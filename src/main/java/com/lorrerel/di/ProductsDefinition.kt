package com.lorrerel.di

import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentPresenter
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsPresenter
import org.koin.dsl.ScopeDSL

/** The products screens' scope ("PRODUCTS", linked to the main activity's): the documents a catalogue product asks to accept. */
object ProductsDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped { ProductDocumentsPresenter(get()) }
        scope.scoped { ProductDocumentContentPresenter(get()) }
    }
}
