/*
 * Serializable pair of pending-item counts held as strings, with getters, setters and a toString
 * printing both.
 */
package custom.base.entity;

import java.io.Serializable;

public class ToDoThingNum implements Serializable {

  private static final long serialVersionUID = 6396934045976438524L;
  /** crm需要处理的企业审核数（合同审核，客户审核） */
  String crmNum;
  /** mail需要处理的邮件数（未回复邮件数(招标邮件无需回复)） */
  String tmNum;

  /**
   * Returned as text, so callers parse it before any arithmetic; null until set.
   */
  public String getCrmNum() {
    return crmNum;
  }

  public void setCrmNum(String crmNum) {
    this.crmNum = crmNum;
  }

  public String getTmNum() {
    return tmNum;
  }

  public void setTmNum(String tmNum) {
    this.tmNum = tmNum;
  }

  @Override
  public String toString() {
    return "ToDoThingNum{" + "crmNum='" + crmNum + '\'' + ", tmNum='" + tmNum + '\'' + '}';
  }
}
