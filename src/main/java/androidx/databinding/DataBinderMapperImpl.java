package androidx.databinding;

/** The mapper that DataBindingUtil creates: it registers the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * This is the only mapper added, so binding lookups resolve only the app's own layouts.
   */
  DataBinderMapperImpl() {
    addMapper(new com.misatia.xstd.DataBinderMapperImpl());
  }
}
