/*
 * Serializable bundle of four FileNet lists grouped by document kind, each with a plain getter and
 * setter; nothing is created here, so every list is null until set.
 */
package custom.base.entity;

import java.io.Serializable;
import java.util.List;

public class ProposerFiles implements Serializable{

    /**
     * 保证产生一样的serialVersionUID
     */
    private static final long serialVersionUID = -5893747948479711952L;

    /** 名片 */
    List<FileNet> idCard;
    /** 译本 */
    List<FileNet> licenseTranslate;

    /** 营业执照 */
    List<FileNet> officialSeal;
    /**  证书*/
    List<FileNet> license;

    /**
     * Returns the stored list itself, which may be null when nothing was set.
     */
    public List<FileNet> getIdCard() {
        return idCard;
    }

    public void setIdCard(List<FileNet> idCard) {
        this.idCard = idCard;
    }

    public List<FileNet> getLicenseTranslate() {
        return licenseTranslate;
    }

    public void setLicenseTranslate(List<FileNet> licenseTranslate) {
        this.licenseTranslate = licenseTranslate;
    }

    public List<FileNet> getOfficialSeal() {
        return officialSeal;
    }

    public void setOfficialSeal(List<FileNet> officialSeal) {
        this.officialSeal = officialSeal;
    }

    public List<FileNet> getLicense() {
        return license;
    }

    public void setLicense(List<FileNet> license) {
        this.license = license;
    }

    /**
     * Each list prints through List.toString, which calls FileNet.toString per element, or as null
     * when unset.
     */
    @Override
    public String toString() {
        return "ProposerFiles{" +
                "idCard=" + idCard +
                ", licenseTranslate=" + licenseTranslate +
                ", officialSeal=" + officialSeal +
                ", license=" + license +
                '}';
    }
}
