-- The current asset key: id 0, the legacy key (no row of asset_key_meta_data is needed for it).
INSERT INTO public.asset_key_marker (asset_key_id, marker_name)
SELECT 0, 'current_key'
WHERE NOT EXISTS (SELECT 1 FROM public.asset_key_marker WHERE marker_name = 'current_key');
