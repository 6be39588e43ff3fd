/*
 * Fills a scope with the products screens' presenters. The active, catalogue and history
 * presenters take the product box straight from ServerApi's repository manager rather than through
 * injection. Since ServerApi is one object, all three work on the same box.
 */
package com.lorrerel.di

import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.view.main.products.ProductsPresenter
import com.lorrerel.view.main.products.active.ProductsActivePresenter
import com.lorrerel.view.main.products.catalogue.document.ProductsCataloguePresenter
import com.lorrerel.view.main.products.catalogue.document.content.ProductDocumentContentPresenter
import com.lorrerel.view.main.products.catalogue.document.list.ProductDocumentsPresenter
import com.lorrerel.view.main.products.history.ProductsHistoryPresenter
import org.koin.dsl.ScopeDSL

/** The "PRODUCTS" scope: the products screens' presenters; the documents ones share the catalogue's. */
object ProductsDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped { ProductsPresenter() }
        scope.scoped { ProductsActivePresenter(ServerApi.repositoryManager.productBox) }
        scope.scoped { ProductsCataloguePresenter(ServerApi.repositoryManager.productBox) }
        scope.scoped { ProductsHistoryPresenter(ServerApi.repositoryManager.productBox) }
        // get() resolves inside this scope first, so it returns the scope's single instance of the
        // requested type.
        scope.scoped { ProductDocumentsPresenter(get()) }
        scope.scoped { ProductDocumentContentPresenter(get()) }
    }
}
