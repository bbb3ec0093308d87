package androidx.databinding.library.baseAdapters;

/** The base adapters' mapper: that library binds no layouts of its own. */
public class DataBinderMapperImpl extends databinding.DataBinderMapper {
}
