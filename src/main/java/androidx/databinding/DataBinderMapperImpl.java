package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates on first use. It merges the app's own mapper, which in
 * turn brings in the mappers it depends on (the base adapters and com.p.component_base).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melvifen.by.DataBinderMapperImpl());
  }
}
