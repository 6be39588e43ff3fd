package com.lorrerel.profinanceapi.models.records

/** The portfolio screens' name for an investor's assignment to a portfolio (its account, model and return). */
typealias PortfolioInvestor = com.lorrerel.profinanceapi.records.InvestorAssignment
