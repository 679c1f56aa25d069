/*
 * Copies two view-tag ids from the generated R class into public static ints once, when the class
 * is first initialized.
 */
package app.solnero;

import com.torvetor.connect.R;

public abstract class SolneRoTags {

    public static int pooling_container_listener_holder_tag;
    public static int is_pooling_container_tag;

    static {
        pooling_container_listener_holder_tag = R.id.pooling_container_listener_holder_tag;
        is_pooling_container_tag = R.id.is_pooling_container_tag;
    }
}
