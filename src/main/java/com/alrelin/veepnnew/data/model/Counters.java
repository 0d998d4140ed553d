package com.alrelin.veepnnew.data.model;

/**
 * Immutable id and count pair. Two instances are equal only when both fields match.
 */
public final class Counters {

    private final int id;

    private final int count;

    public Counters(final int id, final int count) {
        this.id = id;
        this.count = count;
    }

    public final int getId() {
        return id;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Returns true if this object is equal to the other object.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Counters)) return false;
        Counters counters = (Counters) other;
        return this.id == counters.id &&
                this.count == counters.count;
    }

    /**
     * Returns hash of the object
     */
    @Override
    public int hashCode() {
        int idValue = this.id;
        // Example: id 2 and count 3 give 2 * 31 + 3 = 65. Large ids overflow and wrap silently.
        return idValue * 31 + this.count;
    }

    /**
     * Returns string representation of the object
     */
    @Override
    public String toString() {
        return "Counters(id=" + this.id + ", count=" + this.count + ')';
    }
}
