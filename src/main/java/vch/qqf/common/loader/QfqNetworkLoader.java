package vch.qqf.common.loader;

/**
 * Network access that the host app hands to the QFQ module.
 */
public interface QfqNetworkLoader {
}
