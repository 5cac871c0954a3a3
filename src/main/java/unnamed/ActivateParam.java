package unnamed;

/**
 * What an activation sends: the inviter's code from the install referrer, this install's own
 * code and the package name.
 */
public class ActivateParam {
    public String inviteCode;
    public String myCode;
    public String packageName;

    public ActivateParam(String inviteCode, String myCode, String packageName) {
        this.inviteCode = inviteCode;
        this.myCode = myCode;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "ParamActivate{inviteCode='" + inviteCode + "', myCode='" + myCode + "', packageName='" + packageName + "'}";
    }
}
