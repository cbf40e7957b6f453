package com.evnelio.common.models;

/**
 * One entry of IncentiveProgramResponse.getIncentiveCategories(). The project reads none of
 * its fields, so it declares none.
 */
public class IncentiveCategory {
}
