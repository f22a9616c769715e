/*
 * Catalogue group that fastjson fills through its non-public fields, used as the key of
 * StickerManager's grouped map. equals and hashCode use the same three fields, name, position and
 * priority, so equal groups always hash alike.
 */
package com.syneno.libstickercollage.stickervertical.store;

public class StickerGroup {

    private String name;
    private int position;
    private int priority;

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StickerGroup that = (StickerGroup) o;

        if (position != that.position) return false;
        if (priority != that.priority) return false;
        return name.equals(that.name);

    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + position;
        result = 31 * result + priority;
        return result;
    }
}
