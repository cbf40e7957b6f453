package com.evnelio.common.models;

/**
 * A home-automation scenario, listed by ScenariosResponse and sent by
 * HomeAutomationService.postScenario. The project reads and sets none of its fields, so it
 * declares none.
 */
public class Scenario {
}
