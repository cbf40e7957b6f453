package com.garveria.evnelio.mapper.models.response;

import com.garveria.evnelio.mapper.models.SNEquipment;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The serial-number prefixes of each equipment type, for one site field type.
 */
@Root(name = "snPrefixes", strict = false)
public class SNPrefixesResponse {
    @ElementList(inline = true, entry = "equipment", required = false)
    private List<SNEquipment> equipment = new ArrayList<>();

    public List<SNEquipment> getEquipment() {
        return equipment;
    }
}
