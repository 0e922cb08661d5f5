// Stand-in for the game's sky rendering; the vanilla body only says what it would draw.
package net.minecraft;

public class class_9975 {
    public void method_62307(class_4587 matrices, float tickDelta, float sunAngle, float moonAngle,
                             class_12131 moonPhase, float alpha, float starBrightness) {
        System.out.println("[Renderer] vanilla sun, moon and stars drawn");
    }
}
