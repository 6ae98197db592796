package elmebex.findyourfate.com;

/**
 * Quick-action popup held by findsign and todaymercury; neither calls a member of it.
 */
public class QuickAction {
}
