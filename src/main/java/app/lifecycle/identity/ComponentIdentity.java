/*
 * Immutable key pairing a component class name with an int instance id. Equality and hashing both
 * use the two values, so it works as a map or set key.
 */
package app.lifecycle.identity;

public class ComponentIdentity {
    private final String componentName;
    private final int uniqueId;

    public ComponentIdentity(String componentName, int uniqueId) {
        this.componentName = componentName;
        this.uniqueId = uniqueId;
    }

    public String getComponentName() {
        return componentName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComponentIdentity that = (ComponentIdentity) o;

        // The int id is compared first because it is cheap. A null name equals only another null
        // name.
        if (uniqueId != that.uniqueId) return false;
        return componentName != null ? componentName.equals(that.componentName) : that.componentName == null;
    }

    @Override
    public int hashCode() {
        int result = componentName != null ? componentName.hashCode() : 0;
        // Example: a name hash of 100 and id 7 give 31*100+7 = 3107. Overflow wraps, and equal
        // objects still hash equally.
        result = 31 * result + uniqueId;
        return result;
    }

    @Override
    public String toString() {
        return "ComponentIdentity{" +
                "componentName='" + componentName + '\'' +
                ", uniqueId=" + uniqueId +
                '}';
    }
}
