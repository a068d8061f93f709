package custom.frame.Enum;

/**
 * 带值与描述的枚举规范
 *
 * @param <T> 值的类型
 */
public interface EnumStandard<T> {

    T getValue();

    String getDescribe();
}
