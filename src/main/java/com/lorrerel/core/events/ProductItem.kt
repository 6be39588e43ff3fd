@file:JvmName("ProductItemKt")
package com.lorrerel.core.events

/**
 * A product's row: its logo (SVG bytes), name, description and price (the non-professional one, as the app knows no
 * professional status; empty when the product has none), and whether a request for it is under way.
 */
class ProductItem(val id: Int, val name: String, val logo: ByteArray?, val description: String, val isProcessing: Boolean, val price: String = "")

/** The row of a product of the data cache. */
fun productItem(product: com.lorrerel.profinanceapi.records.Product, isProcessing: Boolean) =
    ProductItem(product.productId, product.name ?: "", product.productImage, product.description ?: "", isProcessing,
        product.productNonProPrice?.let { "%.2f".format(it) } ?: "")
