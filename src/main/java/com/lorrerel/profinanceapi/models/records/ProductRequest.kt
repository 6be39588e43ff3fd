package com.lorrerel.profinanceapi.models.records

import com.lorrerel.profinanceapi.enums.ProductRequestStatus
import com.lorrerel.profinanceapi.enums.ProductRequestType
import java.util.Date

/** A past subscription request for a product. */
class ProductRequest(val productId: Int, val name: String, val requestType: ProductRequestType, val requestStatus: ProductRequestStatus?, val lastRequestTime: Date, val isSelected: Boolean)
