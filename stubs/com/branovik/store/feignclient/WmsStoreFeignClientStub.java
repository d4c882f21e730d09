/* Stand-in for the store service (it can't be had): its client interfaces other than the stock's,
 * in-process over the locations, containers, regions, goods, out points, project permissions and
 * basic data of the stub data file (StubData). Statuses are changed in memory as asked:
 * - A location or container not found is a failed result; a status change names no container by a blank code.
 * - getSuggestByFree: the free (usage and load FREE), not virtual, not cache locations of the region
 *   of that type, on the roadway when one is given, by code, at most maxCount.
 * - suggestCanUseCargoLocations: those of the given locations that exist, are not virtual and hold no load.
 * - verifyAndUpdateUsageStatus: every container must exist and be free for use, else nothing changes.
 * - getByFloorAndContainerCodeDto: each known container gets the out points of the floor.
 * - checkLocationPermission: the location is among the project's locations.
 * - getEnableRegionIdsByLpnNo: the container's regions; a container not listed may go to every region.
 * - getFullCargoLocationsByCode and getLocationByLpnNos: a location with the container that stands on it.
 * - checkNotExistLpnNos: the containers that are not at the location given with them.
 * - checkAndLockUsageStatus: a free container takes the usage status; a busy one is refused.
 * - getProjectStrategy: the project's values of that strategy type (projectStrategies), else none. */
package com.branovik.store.feignclient;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;
import com.branovik.base.model.CommonResult;
import com.branovik.store.constant.CargoLocationsStatus;
import com.branovik.store.dto.FloorAndContainerCodeDto;
import com.branovik.store.enums.LocationTypeDict;
import com.branovik.store.model.WmsCargoLocations;
import com.branovik.store.model.WmsContainers;
import com.branovik.store.model.WmsGoods;
import com.branovik.store.model.WmsProject;
import com.branovik.store.model.WmsRegions;
import com.branovik.store.vo.BasicDataQueryVO;
import com.branovik.store.vo.BasicDataResultVO;
import com.branovik.store.vo.ContainersLpnNoVO;
import com.branovik.store.vo.ContainersStatusVo;
import com.branovik.store.vo.UpdateCargoLocationStatueVo;
import com.branovik.stub.StubData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class WmsStoreFeignClientStub implements WmsCargoLocationsFeignClient, WmsContainersFeignClient, WmsGoodsFeignClient,
        WmsInOutStockPointsFeignClient, WmsProjectCargoLocationFeignClient, WmsRegionsFeignClient, WmsWhcenterFeignClient,
        WmsProjectIoStrategyFeignClient, WmsProjectFeignClient {

    private final StubData.Content data;

    public WmsStoreFeignClientStub(StubData stubData) {
        this.data = stubData.content();
    }

    private static <T> T copy(T o) {
        return o == null ? null : BeanUtil.copyProperties(o, (Class<T>) o.getClass());
    }

    private static <T> CommonResult<T> found(T o, String what) {
        return o == null ? new CommonResult<>(false, "not found: " + what) : CommonResult.success(copy(o));
    }

    WmsCargoLocations location(String idOrCode, boolean byId) {
        return data.getLocations().stream().filter(l -> Objects.equals(byId ? l.getId() : l.getCode(), idOrCode)).findFirst().orElse(null);
    }

    WmsContainers container(String code) {
        return data.getContainers().stream().filter(c -> Objects.equals(c.getCode(), code)).findFirst().orElse(null);
    }

    private static boolean notVirtual(WmsCargoLocations l) {
        return !LocationTypeDict.VIRTUAL.getCode().equals(l.getLocationType());
    }

    @Override
    public synchronized CommonResult<WmsCargoLocations> getCargoLocationsByCode(String code) {
        return found(location(code, false), code);
    }

    @Override
    public synchronized CommonResult<WmsCargoLocations> getCargoLocationsById(String id) {
        return found(location(id, true), id);
    }

    @Override
    public synchronized List<WmsCargoLocations> getCargoLocationsByCodes(String codes) {
        List<String> list = StrUtil.splitTrim(codes, ',');
        return data.getLocations().stream().filter(l -> list.contains(l.getCode())).map(WmsStoreFeignClientStub::copy).collect(Collectors.toList());
    }

    @Override
    public synchronized CommonResult<WmsCargoLocations> getCacheCargoLocationByAttributes(String locationAttributes) {
        return found(data.getLocations().stream().filter(l -> Objects.equals(l.getLocationAttributes(), locationAttributes))
                .findFirst().orElse(null), locationAttributes);
    }

    @Override
    public synchronized List<WmsCargoLocations> getSuggestByFree(Integer regionType, String regionId, int maxCount, String lpnNo, String roadWayId) {
        return data.getLocations().stream()
                .filter(l -> Objects.equals(l.getRegionType(), regionType) && Objects.equals(l.getRegionId(), regionId))
                .filter(l -> StrUtil.isEmpty(roadWayId) || roadWayId.equals(l.getRoadWayId()))
                .filter(l -> notVirtual(l) && (StrUtil.isEmpty(l.getLocationAttributes()) || CargoLocationsStatus.LocationAttributes.STORAGE_GOODS.getCode().equals(l.getLocationAttributes())))
                .filter(l -> CargoLocationsStatus.UsageStatus.FREE.getCode().equals(l.getUsageStatus())
                        && CargoLocationsStatus.LoadStatus.FREE.getCode().equals(l.getLoadStatus()))
                .sorted(Comparator.comparing(WmsCargoLocations::getCode)).limit(Math.max(maxCount, 0))
                .map(WmsStoreFeignClientStub::copy).collect(Collectors.toList());
    }

    @Override
    public synchronized List<WmsCargoLocations> suggestCanUseCargoLocations(List<WmsCargoLocations> locations) {
        return locations.stream().map(l -> location(l.getCode(), false))
                .filter(l -> l != null && notVirtual(l) && CargoLocationsStatus.LoadStatus.FREE.getCode().equals(l.getLoadStatus()))
                .map(WmsStoreFeignClientStub::copy).collect(Collectors.toList());
    }

    @Override
    public synchronized CommonResult<List<WmsCargoLocations>> queryByCodes(List<String> codes) {
        return CommonResult.success(getCargoLocationsByCodes(String.join(",", codes)));
    }

    @Override
    public synchronized List<WmsCargoLocations> queryCargoLocationsByDepthCodes(List<String> depthCodes) {
        return data.getLocations().stream().filter(l -> depthCodes.contains(l.getDepthCode())).map(WmsStoreFeignClientStub::copy).collect(Collectors.toList());
    }

    @Override
    public synchronized CommonResult<String> updateLocationState(UpdateCargoLocationStatueVo vo) {
        List<WmsCargoLocations> targets = new ArrayList<>();
        if (vo.getLocationIds() != null) {
            vo.getLocationIds().forEach(id -> targets.add(location(id, true)));
        }
        if (vo.getLocationCodes() != null) {
            vo.getLocationCodes().forEach(code -> targets.add(location(code, false)));
        }
        targets.stream().filter(Objects::nonNull).forEach(l -> {
            if (vo.getUsageStatus() != null) {
                l.setUsageStatus(vo.getUsageStatus().getCode());
            }
            if (vo.getLoadStatus() != null) {
                l.setLoadStatus(vo.getLoadStatus().getCode());
            }
        });
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<WmsContainers> getContainerByCode(String code) {
        return found(container(code), code);
    }

    @Override
    public synchronized CommonResult<List<WmsContainers>> getContainerByCodes(List<String> codes) {
        return CommonResult.success(codes.stream().map(this::container).filter(Objects::nonNull).map(WmsStoreFeignClientStub::copy).collect(Collectors.toList()));
    }

    @Override
    public synchronized CommonResult<String> updateStatus(ContainersStatusVo vo) {
        List<String> lpnNos = vo.getLpnNos().stream().filter(StrUtil::isNotEmpty).collect(Collectors.toList());
        List<String> missing = lpnNos.stream().filter(c -> container(c) == null).collect(Collectors.toList());
        if (!missing.isEmpty()) {
            return new CommonResult<>(false, "containers not found: " + missing);
        }
        lpnNos.stream().map(this::container).forEach(c -> {
            if (vo.getUsageStatus() != null) {
                c.setUsageStatus(vo.getUsageStatus());
            }
            if (vo.getLoadStatus() != null) {
                c.setLoadStatus(vo.getLoadStatus());
            }
            if (vo.isUpdateLocation()) {
                c.setCargoLocationId(vo.getLocationId());
            }
        });
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<String> verifyAndUpdateUsageStatus(List<String> lpnNos, String usageStatus) {
        List<String> busy = lpnNos.stream().filter(c -> container(c) == null
                || !CargoLocationsStatus.UsageStatus.FREE.getCode().equals(container(c).getUsageStatus())).collect(Collectors.toList());
        if (!busy.isEmpty()) {
            return new CommonResult<>(false, "containers missing or not free: " + busy);
        }
        lpnNos.forEach(c -> container(c).setUsageStatus(usageStatus));
        return CommonResult.success("ok");
    }

    @Override
    public synchronized List<WmsGoods> listByIds(List<String> ids) {
        return data.getGoods().stream().filter(g -> ids.contains(g.getId())).map(WmsStoreFeignClientStub::copy).collect(Collectors.toList());
    }

    @Override
    public synchronized CommonResult<Map<String, String>> getByFloorAndContainerCodeDto(FloorAndContainerCodeDto dto) {
        Map<String, String> points = new HashMap<>();
        String floorPoints = data.getOutPoints().get(dto.getFloorCode());
        if (floorPoints != null) {
            dto.getContainerCodes().stream().filter(c -> container(c) != null).forEach(c -> points.put(c, floorPoints));
        }
        return CommonResult.success(points);
    }

    @Override
    public synchronized CommonResult<Boolean> checkLocationPermission(String projectId, String locationId) {
        return CommonResult.success(data.getProjectLocations().getOrDefault(projectId, Collections.emptyList()).contains(locationId));
    }

    @Override
    public synchronized CommonResult<List<String>> getEnableRegionIdsByLpnNo(String lpnNo) {
        if (container(lpnNo) == null) {
            return new CommonResult<>(false, "not found: " + lpnNo);
        }
        return CommonResult.success(new ArrayList<>(data.getContainerRegions().getOrDefault(lpnNo,
                data.getRegions().stream().map(WmsRegions::getId).collect(Collectors.toList()))));
    }

    @Override
    public synchronized BasicDataResultVO queryBasicData(BasicDataQueryVO vo) {
        BasicDataResultVO result = new BasicDataResultVO();
        data.getWhcenters().stream().filter(w -> vo.getCenterIds() == null || vo.getCenterIds().contains(w.getId())).forEach(w -> result.getCenterMap().put(w.getId(), copy(w)));
        data.getPartners().stream().filter(p -> vo.getOwnerIds() == null || vo.getOwnerIds().contains(p.getId())).forEach(p -> result.getOwnerMap().put(p.getId(), copy(p)));
        data.getProjects().stream().filter(p -> vo.getProjectIds() == null || vo.getProjectIds().contains(p.getId())).forEach(p -> result.getProjectMap().put(p.getId(), copy(p)));
        return result;
    }

    private WmsCargoLocations full(WmsCargoLocations location) {
        WmsCargoLocations copy = copy(location);
        data.getContainers().stream().filter(c -> Objects.equals(c.getCargoLocationId(), location.getId())).findFirst()
                .ifPresent(c -> copy.setLpnNo(c.getCode()));
        return copy;
    }

    @Override
    public synchronized CommonResult<WmsCargoLocations> getFullCargoLocationsByCode(String code) {
        WmsCargoLocations location = location(code, false);
        return location == null ? new CommonResult<>(false, "not found: " + code) : CommonResult.success(full(location));
    }

    @Override
    public synchronized CommonResult<Map<String, WmsCargoLocations>> getLocationByLpnNos(List<String> lpnNos) {
        Map<String, WmsCargoLocations> result = new HashMap<>();
        lpnNos.stream().map(this::container).filter(c -> c != null && location(c.getCargoLocationId(), true) != null)
                .forEach(c -> result.put(c.getCode(), full(location(c.getCargoLocationId(), true))));
        return CommonResult.success(result);
    }

    @Override
    public synchronized CommonResult<Set<String>> getDisabledContainerCodes() {
        return CommonResult.success(data.getContainers().stream().filter(c -> !Objects.equals(c.getEnabled(), 1)).map(WmsContainers::getCode).collect(Collectors.toSet()));
    }

    @Override
    public synchronized CommonResult<List<String>> checkNotExistLpnNos(List<ContainersLpnNoVO> locationLpnNos) {
        return CommonResult.success(locationLpnNos.stream().filter(p -> container(p.getLpnNo()) == null
                || !Objects.equals(container(p.getLpnNo()).getCargoLocationId(), p.getLocationId())).map(ContainersLpnNoVO::getLpnNo).collect(Collectors.toList()));
    }

    @Override
    public synchronized CommonResult<String> checkAndLockUsageStatus(String lpnNo, String usageStatus, String wmsTaskCode) {
        WmsContainers container = container(lpnNo);
        if (container == null || !CargoLocationsStatus.UsageStatus.FREE.getCode().equals(container.getUsageStatus())) {
            return new CommonResult<>(false, "container missing or not free: " + lpnNo);
        }
        container.setUsageStatus(usageStatus);
        return CommonResult.success("ok");
    }

    @Override
    public synchronized CommonResult<List<WmsGoods>> listByCodes(String ownerId, Set<String> goodsCodes) {
        return CommonResult.success(data.getGoods().stream().filter(g -> Objects.equals(g.getOwnerId(), ownerId) && goodsCodes.contains(g.getGoodsCode()))
                .map(WmsStoreFeignClientStub::copy).collect(Collectors.toList()));
    }

    @Override
    public synchronized CommonResult<List<WmsRegions>> getByIds(List<String> regionIds) {
        return CommonResult.success(data.getRegions().stream().filter(r -> regionIds.contains(r.getId())).map(WmsStoreFeignClientStub::copy).collect(Collectors.toList()));
    }

    @Override
    public synchronized CommonResult<List<String>> getProjectStrategy(String projectId, String strategyType) {
        return CommonResult.success(new ArrayList<>(data.getProjectStrategies().getOrDefault(projectId, Collections.emptyMap())
                .getOrDefault(strategyType, Collections.emptyList())));
    }

    @Override
    public synchronized CommonResult<WmsProject> getProjectById(String projectId) {
        return found(data.getProjects().stream().filter(p -> Objects.equals(p.getId(), projectId)).findFirst().orElse(null), projectId);
    }
}
