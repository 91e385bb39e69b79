/*
 * Holds one area filter choice: an id, a display name and a lower and an upper bound, all kept as
 * strings with public getters and setters.
 */
package com.fentefen.cnn.bean;

/**
 * 面积筛选项
 */
public class AcreageTagBean {
    private String id;
    private String name;
    /**
     * The bounds are strings, so callers must parse them before comparing them as numbers.
     */
    private String min_area;
    private String max_area;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMin_area() {
        return min_area;
    }

    public void setMin_area(String min_area) {
        this.min_area = min_area;
    }

    public String getMax_area() {
        return max_area;
    }

    public void setMax_area(String max_area) {
        this.max_area = max_area;
    }
}
