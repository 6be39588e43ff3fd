@file:JvmName("ProductItemKt")
package com.lorrerel.core.events

/** A product's row: its logo (SVG bytes), name and description, and whether a request for it is under way. */
class ProductItem(val id: Int, val name: String, val logo: ByteArray?, val description: String, val isProcessing: Boolean)

/** The row of a product of the data cache. */
fun productItem(product: com.lorrerel.profinanceapi.records.Product, isProcessing: Boolean) =
    ProductItem(product.productId, product.name ?: "", product.productImage, product.description ?: "", isProcessing)
