// Stands in for the B4A runtime: ContentResolver, here only its nested UriWrapper around android.net.Uri.
package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ContentResolverWrapper extends AbsObjectWrapper<ContentResolver> {
    public static class UriWrapper extends AbsObjectWrapper<Uri> {
    }
}
