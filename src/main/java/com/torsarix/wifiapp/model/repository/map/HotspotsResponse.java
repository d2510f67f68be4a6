package com.torsarix.wifiapp.model.repository.map;

import java.util.List;

/**
 * Body of the CartoDB SQL API answer: {"rows": [...]}.
 */
public class HotspotsResponse {

    private List<Hotspot> rows;

    public List<Hotspot> getRows() {
        return rows;
    }
}
