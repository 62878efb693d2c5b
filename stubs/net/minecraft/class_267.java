// Stand-in for Minecraft's scoreboard score (intermediary class_267).
package net.minecraft;

public class class_267 implements class_9013 {
    private int score;

    // getScore (older name)
    public int method_1126() {
        return score;
    }

    @Override
    public int method_55409() {
        return score;
    }

    // setScore
    public void method_1128(int score) {
        this.score = score;
    }
}
