/*
 * One contact from the phone's address book: a name plus the first phone, email, address and
 * birthday found for it. Any of these stays null when the contact has none. It is Serializable
 * with a fixed serialVersionUID of 1, and toString prints all five fields by name.
 */
package custom.contacts.entity;

import java.io.Serializable;

/**
 * 手机通讯录中的一个联系人（只取第一个电话、邮箱、地址和生日）
 */
public class ContactsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    private String email;
    private String address;
    /**
     * The birthday is the raw text from the contacts provider's event row and is not parsed into a
     * date.
     */
    private String birthday;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String toString() {
        return "ContactsItem{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
