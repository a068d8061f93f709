package custom.frame.http.data;

/**
 * Server result codes. None equals RESPONSE_SUCCESS, so ResponseListener sends each of them to
 * onResponseCodeError.
 */
public interface NetCode extends BaseNetCode{

    int SYSTEM_ERROR = 500;//服务器出错

    int TOKEN_TIME_OUT = 100;//  签名过期
    int SIGN_VERIFY_FAIL = 101;//  签名验签失败(数据被篡改)
    int MUST_USE_AJAX_REQUEST = 102;//  非法访问该资源文件,必须使用AJAX请求
    int TOKAN_INVALID = 103;//  tokan不存在,或失效
    int LACK_TOKEN = 104;//  缺少token参数
    int TOKEN_VERIFY_FAIL = 105;//  tokan验签失败
    int DONT_HAVE_AUTH = 108;//  用户未拥有该权限,无法访问
    int TIME_FAIL = 109;//  请求时间失效

    int USER_ID_EMPTY = 10009;//  参数错误,用户id不能为空!
    int ACCOUNT_NOT_EXIST = 10004;//  账号不存在或者密码错误
    int ILLEGALITY_REQUEST = 80004;//  非法请求
}
