/*
 * Declares one private string field and no methods besides the implicit constructor.
 */
package cn.calvito.v4.smart.bean;

public class SkinVartainBean {

    private String vartain;

}
