package com.evnelio.common.models;

/**
 * Environment benefits of a site, handed to EnvironmentBenefitsProvider listeners. The
 * project reads none of its fields, so it declares none.
 */
public class EnvironmentBenefits {
}
