package custom.base.entity.xyd;

import java.io.Serializable;

/**
 * 信用鸽首页数据统计（water/getTipTotal/），调用方只用到类型
 */
public class XYDDynamicNum implements Serializable {

    private static final long serialVersionUID = -8369743679902916717L;
}
