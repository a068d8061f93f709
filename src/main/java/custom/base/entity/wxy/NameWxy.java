/*
 * Holds one text in several languages and picks a usable one on read. getOriginal() returns
 * original when it is not blank, otherwise zh_cn when original_lang is "zh-cn", otherwise the
 * result of getEn(); getEn() returns en when not blank, otherwise zh_cn. The Gson annotation maps
 * the JSON key "zh-cn", which is not a legal Java name, onto zh_cn.
 */
package custom.base.entity.wxy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NameWxy implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = 8510976320753880552L;

    private String original;// original text
    private String original_lang;// original language
    private String en;// English text
    private String doc_tran;// machine translation
    @SerializedName("zh-cn")
    private String zh_cn;

    public String getOriginal() {
        return getOriginal(true);
    }

    /**
     * With auto false, original is returned even when blank, and a null original is stored as "".
     * With auto true and original "  ": lang "zh-cn" gives zh_cn, any other lang gives getEn(),
     * which may itself fall back to zh_cn. Every path ends in a non-null string.
     */
    public String getOriginal(boolean auto) {
        if (!auto || (original != null && original.trim().length() != 0)) {
            if (original == null) original = "";
            return original;
        } else if ("zh-cn".equals(original_lang)) {
            return getZh_cn();
        } else {
            return getEn();
        }
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getOriginal_lang() {
        if (original_lang == null) original_lang = "";
        return original_lang;
    }

    public void setOriginal_lang(String original_lang) {
        this.original_lang = original_lang;
    }

    public String getEn() {
        return getEn(true);
    }

    /**
     * With auto false a blank en is still returned, but a null en falls back to zh_cn rather than
     * "", so this never returns null.
     */
    public String getEn(boolean auto) {
        if (en != null && (!auto || en.trim().length() != 0)) {
            return en;
        } else {
            return getZh_cn();
        }
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getDoc_tran() {
        if (doc_tran == null) doc_tran = "";
        return doc_tran;
    }

    public void setDoc_tran(String doc_tran) {
        this.doc_tran = doc_tran;
    }

    public String getZh_cn() {
        if (zh_cn == null) zh_cn = "";
        return zh_cn;
    }

    public void setZh_cn(String zh_cn) {
        this.zh_cn = zh_cn;
    }

    @Override
    public String toString() {
        return "NameWxy{" +
                "original='" + original + '\'' +
                ", original_lang='" + original_lang + '\'' +
                ", en='" + en + '\'' +
                ", doc_tran='" + doc_tran + '\'' +
                ", zh_cn='" + zh_cn + '\'' +
                '}';
    }
}
