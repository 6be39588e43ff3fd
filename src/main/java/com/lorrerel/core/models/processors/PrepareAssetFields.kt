/*
 * Feeds the assets list: titles are resolved once from three AssetData fields, and a cell's value
 * is the first item AssetInfoMaker adds for that column. The value is "-" when the asset's account
 * is missing from the data cache or no item is produced.
 */
package com.lorrerel.core.models.processors

import android.content.Context
import com.lorrerel.core.models.data.SingleKeyItem
import com.lorrerel.profinanceapi.ServerApi
import com.lorrerel.profinanceapi.models.records.Asset

/** The three columns of the assets list (name, current quantity, current value) made by AssetInfoMaker. */
class PrepareAssetFields(context: Context) {
    private val assetInfoMaker = AssetInfoMaker(context)
    private val columns = listOf(AssetData.ASSET_NAME, AssetData.CURRENT_QTY, AssetData.CURRENT_VALUE)
    private val titles = columns.map { context.getString(it.strResId) }

    /**
     * column must be 0, 1 or 2; any other index throws IndexOutOfBoundsException from the list.
     */
    fun getField(column: Int) = titles[column]

    fun getValue(column: Int, asset: Asset): String {
        val account = ServerApi.dataCache.accounts[asset.accountID] ?: return "-"
        val items = ArrayList<SingleKeyItem>()
        assetInfoMaker.getAssetData(columns[column], asset, account).addItemsTo(items)
        return items.firstOrNull()?.value ?: "-"
    }
}
