// Stand-in for the game's client world: only its time of day.
package net.minecraft;

public class class_638 {
    private long timeOfDay;

    public long method_8532() {
        return timeOfDay;
    }

    public void setTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }
}
