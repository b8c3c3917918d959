package com.lansarix.sport.bean.response;

/**
 * A team entry that an athlete can join: its id, name and current athletes.
 */
public class Res_EntryPairing {
    private String entryid;
    private String entryname;
    /**
     * A single String, not a list. Any splitting into athletes is left to the reader.
     */
    private String athletes;

    public String getEntryid() {
        return entryid;
    }

    public String getEntryname() {
        return entryname;
    }

    public String getAthletes() {
        return athletes;
    }
}
