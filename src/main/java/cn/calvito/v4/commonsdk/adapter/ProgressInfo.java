package cn.calvito.v4.commonsdk.adapter;

/**
 * A label with three numbers, saved as "label%current%max%total".
 */
public class ProgressInfo {
    private String label;
    private int current;
    private int max;
    private int total;

    public String serialize() {
        return label + "%" + current + "%" + max + "%" + total;
    }

    public void setLabel(Object label) {
        this.label = String.valueOf(label);
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
