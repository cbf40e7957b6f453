/*
 * Hands a list of serial-number equipment prefixes to subscribers; the list is kept as given and
 * returned unchanged by its getter.
 */
package com.garveria.evnelio.mapper.events;

import com.garveria.evnelio.mapper.models.SNEquipment;

import java.util.List;

/**
 * Carries the serial-number prefixes loaded for one field type.
 */
public class SNPrefixesLoadedEvent {
    private final List<SNEquipment> mEquipmentPrefixes;

    public SNPrefixesLoadedEvent(List<SNEquipment> equipmentPrefixes) {
        mEquipmentPrefixes = equipmentPrefixes;
    }

    public List<SNEquipment> getmEquipmentPrefixes() {
        return mEquipmentPrefixes;
    }
}
