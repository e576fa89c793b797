/*
 * Abstract holder whose only member refers to the Template2LayoutFlag singleton.
 */
package app.talmezo;

public abstract class FeatureFlags {

    public static final Template2LayoutFlag FLAGS = Template2LayoutFlag.INSTANCE;
}
