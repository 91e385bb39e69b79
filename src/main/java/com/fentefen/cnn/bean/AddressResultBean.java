/*
 * Immutable result of a three-level address pick, pairing an id with a name at each level; every
 * value is set once in the constructor.
 */
package com.fentefen.cnn.bean;

/**
 * 地址选择结果
 */
public class AddressResultBean {
    private String pId, pName, cId, cName, aId, aName;

    /**
     * Arguments run id then name for each level, from the top level down, and since all six are
     * strings a swapped pair compiles without error.
     */
    public AddressResultBean(String pId, String pName, String cId, String cName, String aId, String aName) {
        this.pId = pId;
        this.pName = pName;
        this.cId = cId;
        this.cName = cName;
        this.aId = aId;
        this.aName = aName;
    }

    public String getpId() {
        return pId;
    }

    public String getpName() {
        return pName;
    }

    public String getcId() {
        return cId;
    }

    public String getcName() {
        return cName;
    }

    public String getaId() {
        return aId;
    }

    public String getaName() {
        return aName;
    }
}
