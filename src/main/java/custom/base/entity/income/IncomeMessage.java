package custom.base.entity.income;

import java.io.Serializable;

/**
 * 收入动态信息（salary/getSalaryMsg/），调用方只用到类型
 */
public class IncomeMessage implements Serializable {

    private static final long serialVersionUID = 3080999022883294030L;
}
