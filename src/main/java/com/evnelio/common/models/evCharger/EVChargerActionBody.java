/*
 * Single-field object that serializes actionOp under the "actionOp" key; Lombok generates its
 * one-argument constructor, getter and setter.
 */
package com.evnelio.common.models.evCharger;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@AllArgsConstructor
@Getter
@Setter
public class EVChargerActionBody
{
    @SerializedName("actionOp")
    @Expose
    private String actionOp;

}
