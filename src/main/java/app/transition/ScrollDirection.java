/*
 * Four scroll directions, each carrying a fixed integer code from 1 to 4 in value.
 */
package app.transition;

/**
 * 滚动方向枚举
 */
public enum ScrollDirection {
    /**
     * 从右到左
     */
    RIGHT_LEFT(1),
    /**
     * 从左到右
     */
    LEFT_RIGHT(2),
    /**
     * 从上到下
     */
    UP_DOWN(3),
    /**
     * 从下到上
     */
    DOWN_UP(4);

    public int value;

    ScrollDirection(int direction) {
        this.value = direction;
    }
}
