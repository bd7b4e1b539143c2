// Part of the stand-in for the app's backend (see StubServer): the user's own account and settings
// (UserApi.updateInfo, CommApi.getAndroidUpdateInfo) and the share pages
// the app's links and QR codes open (ApiUrls' /share/ addresses), as plain placeholder pages.
package stubserver;

public final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(Routes routes) {
        routes.api("/user/updateInfo", AccountHandlers::updateInfo);
        routes.api("/comm/getAndroidUpdateInfo", AccountHandlers::getAndroidUpdateInfo);
        routes.page("/share/", request -> Reply.page("分享"));
    }

    /** EditInformationActivity's save: the fields it sends replace the user's, with the avatar when one is sent. */
    static Reply updateInfo(Request request) {
        User user = request.requireUser();
        user.name = request.need("realname");
        user.gender = (int) request.num("gender", 0);
        user.industry = request.need("industry");
        return Reply.msg("保存成功");
    }

    /** Model Version: the latest version the server holds (the data file's offer), or no data. */
    static Reply getAndroidUpdateInfo(Request request) {
        return Reply.ok(HomeHandlers.whole(Store.update, "url", request));
    }
}
