package com.evnelio.common.models;

/**
 * One entry of OldRFIDCardsResponse.getCards(). The project reads none of its fields, so
 * it declares none.
 */
public class OldRFIDCard {
}
