/*
 * Serializable triple of code, name and parent, set together by the constructor and changeable
 * through setters that return this for chaining.
 */
package custom.base.entity;

import java.io.Serializable;

/**
 * 网销数据来源专用
 */
public class SourceSub implements Serializable{

    /**
     * 保证产生一样的serialVersionUID
     */
    private static final long serialVersionUID = -6807627307724188567L;

    String code;
    String name;
    String parent;

    /**
     * Declaring this constructor removes Java's default no-argument one, so every instance is
     * built with all three values, any of which may be null.
     */
    public SourceSub(String code, String name, String parent) {

        this.code = code;
        this.name = name;
        this.parent = parent;

    }

    public String getCode() {
        return code;
    }

    public SourceSub setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public SourceSub setName(String name) {
        this.name = name;
        return this;
    }

    public String getParent() {
        return parent;
    }

    public SourceSub setParent(String parent) {
        this.parent = parent;
        return this;
    }

    /**
     * Null values print as null.
     */
    @Override
    public String toString() {
        return "SourceSub{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", parent='" + parent + '\'' +
                '}';
    }
}
