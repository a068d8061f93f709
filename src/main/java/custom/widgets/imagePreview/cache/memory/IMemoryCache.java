package custom.widgets.imagePreview.cache.memory;

/**
 * 描述：内存缓存策略接口
 */
public interface IMemoryCache<K, V> {
	/**
	 * 向缓存中增加一张图片
	 *
	 * @param key
	 *            对应图片的URL地址
	 * @param value
	 *            要加入缓存的图片
	 * @return 是否加入成功
	 */
	public boolean put(K key,V value);

	/**
	 * 根据所给资源的URL地址从缓存中获取一张图片
	 *
	 * @param key
	 *            图片的URL地址
	 * @return 缓存中的图片，如果没有则返回null
	 */
	public V get(K key);

	/**
	 * 删除指定图片的缓存
	 *
	 * @param key
	 *            图片的URL地址
	 * @return 被删除的图片
	 */
	public V remove(K key);

	/**
	 * 清空缓存
	 */
	public void clear();
}
