package com.lorrerel.profinanceapi.records

import com.lorrerel.profinanceapi.enums.ProductBasisType

/**
 * What a market-data product covers, one definition group of the product message: its
 * id is the basis type's key, its value the comma-separated instrument ids, group ids or exchanges.
 */
class ProductDefinition(val id: Int?, val name: String?, val description: String?, val value: String?) {
    val basisType: ProductBasisType? get() = ProductBasisType.Companion.getByKey(id)
    private val entries get() = value?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    val instrumentIds: LongArray get() = entries.mapNotNull { it.toLongOrNull() }.toLongArray()
    val instrumentGroupIds: IntArray get() = entries.mapNotNull { it.toIntOrNull() }.toIntArray()
    val tradingExchanges: Array<String> get() = entries.toTypedArray()
}
